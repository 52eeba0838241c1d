/*
 * Both callbacks take a bare int id, and each implementation decides what a value means.
 */
package com.boontaran.games.superplatformer.tracker;

/** Where the game reports the screens it shows and the events of play, by id. */
public interface GameTracker {
    void trackScreen(int screen);

    void trackEvent(int event);
}
