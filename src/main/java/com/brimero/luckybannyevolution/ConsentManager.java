/*
 * Sets up the consent flow for an Activity as soon as it is constructed. It stores one value from
 * the consent library in MainGame.userInEurope, then asks for a status update for the listed
 * publisher ID. The update callback copies the status into AndroidLauncher.consentStatus and, only
 * when that status is UNKNOWN, calls showConsentForm. showConsentForm builds a ConsentForm on the
 * UI thread with formListener attached, and that listener's a() callback then calls form.b(). All
 * toasts appear only when MainGame.debug is set.
 */
package com.brimero.luckybannyevolution;

import android.app.Activity;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

 public  class ConsentManager {


	/**
	 * The activity is used for the consent lookups, for building the form, and for posting work
	 * and toasts to its UI thread.
	 */
	Activity activity;
    /**
     * Stays null until showConsentForm builds the form, so the listener's a() callback relies on
     * that assignment having happened first.
     */
    ConsentForm form = null;
	ConsentFormListener formListener;

    
    public ConsentManager(final Activity activity) {
		super();

		this.activity = activity;
		
		
        MainGame.userInEurope = ConsentInformation.a(activity).f();
        showToast("userIsLocatedInEuropeUnion "+MainGame.userInEurope,Toast.LENGTH_LONG);
	
	
	
		ConsentInformation.a(activity).a(
	            new String[] {"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
	                @Override
	                public void a(ConsentStatus consentStatus) {

	                	showToast("consentStatus "+consentStatus,Toast.LENGTH_SHORT);
	                    // The status is written to the shared static field before it is tested, so
	                    // any other status than UNKNOWN is stored but shows no form.
	                    AndroidLauncher.consentStatus = consentStatus;
	                    
						if(AndroidLauncher.consentStatus==ConsentStatus.UNKNOWN){
		                        // Show a consent form to the user
		                        
								 showConsentForm();
	                                 
	                        }
						
	                }

	                @Override
	                public void a(String errorDescription) {
	                	showToast("consent status failed to update !!!"+errorDescription,Toast.LENGTH_LONG);
	                }
	            });
	   
		formListener = new ConsentFormListener() {
	        @Override
	        public void a() {
	            // Display the consent form

	            if (!activity.isFinishing ()) {
	            	// Any exception from form.b() is swallowed here, so that failure leaves no
	            	// form on screen and no message.
	            	try {
						form.b();
					} catch (Exception e) {
						
					}
	            }
	        }

	        @Override
	        public void a(String errorDescription) {
	            // Consent form error.
	        	showToast("ERROR onConsentFormError..."+errorDescription,Toast.LENGTH_LONG);
	        }

	        @Override
	        public void b() {
	        }

	        @Override
	        public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
	        }
	    };

	}

	public void showConsentForm() {
		try {
			activity.runOnUiThread( new Runnable() {
		          public void run() {
		              URL privacyUrl = null;
						try {
							privacyUrl = new URL("http://privacy.example/p/privacy.html");
							
						} catch (MalformedURLException e) {
							// Handle error.
							e.printStackTrace();
							showToast("ERROR geting privacy page url...",Toast.LENGTH_SHORT);
							
						} 
						
						// When the URL could not be built, no form is created and form keeps
						// whatever value it had before.
						if(privacyUrl!=null){

		              form = new ConsentForm.Builder(activity, privacyUrl)
		                      .a(formListener)
		                      .a()
		                      .b()
		                      .c();
		              // Called after the builder returns; the shown code displays the form only
		              // from the listener's a() callback, and only while the activity is not
		              // finishing.
		              form.a();
		              
						}

	          }
	        });
    		
    	} catch (Exception e) {
    		// This only catches failures to post the Runnable; exceptions thrown inside run() on
    		// the UI thread do not reach it.
    		showToast("Error! " + e.toString(),Toast.LENGTH_LONG);
		}
    	
	}
	
	public void showToast(final CharSequence text, final int duration) { 
		

		// Outside debug builds this method does nothing, and errors while posting the toast are
		// ignored.
		if(MainGame.debug){
	    try {
		activity.runOnUiThread(new Runnable() {
		    public void run() {
		    	
		        Toast toast =  Toast.makeText(activity, text, duration);
		        toast.show();
		    }
		});
	    } catch (Exception e) {
	    }
		}
		
	    }
}
