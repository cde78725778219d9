// A plain stand-in of the Play services Result type, for this project.
package com.google.android.gms.common.api;

/**
 * The result type of a task whose answer carries nothing but its completion.
 */
public interface l {
}
