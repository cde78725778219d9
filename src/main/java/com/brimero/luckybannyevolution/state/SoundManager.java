/*
 * Plays sound effects and one current music track from assets already loaded in ResourceManager's
 * AssetManager, gated by the sound and music flags in GameSettings. playMusic records the track
 * even when music is off, so resumeMusic can later start or pause it as the flag changes.
 */
package com.brimero.luckybannyevolution.state;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
    private Music currentMusic;
    private GameSettings settings;
    private ResourceManager resources;

    public SoundManager(GameSettings settings, ResourceManager resources) {
        this.settings = settings;
        this.resources = resources;
    }

    public void playWithVolume(String sound, float volume) {
        if(settings.soundEnabled) {
            // play returns an id for this playback, so the volume applies to that instance only.
            long id = resources.assetManager.get(sound, Sound.class).play();
            resources.assetManager.get(sound, Sound.class).setVolume(id, volume);
        }
    }

    public void play(String sound) {
        if(settings.soundEnabled) {
            resources.assetManager.get(sound, Sound.class).play();
        }
    }

    public void playBackground(String music) {
        playMusic(music, false, true, 0.3f);
    }

    public void playMusic(String music, boolean force, boolean loop, float volume) {
        // The previous track stops even when the new one will not play; force plays it despite the
        // music setting.
        stopCurrentMusic();
        currentMusic = resources.assetManager.get(music, Music.class);
        if(settings.musicEnabled || force) {
            resources.assetManager.get(music, Music.class).setLooping(loop);
            resources.assetManager.get(music, Music.class).setVolume(volume);
            resources.assetManager.get(music, Music.class).play();
        }
    }

    public void resumeMusic() {
        if(currentMusic != null) {
            if (settings.musicEnabled) {
                if(!currentMusic.isPlaying()) {
                    // A resumed track always loops at volume 0.66, whatever loop and volume
                    // playMusic was given.
                    currentMusic.setLooping(true);
                    currentMusic.setVolume(0.66f);
                    currentMusic.play();
                }
            } else {
                currentMusic.pause();
            }
        }
    }

    private void stopCurrentMusic() {
        if (currentMusic != null) currentMusic.stop();
    }
}
