/*
 * A libGDX ApplicationAdapter that keeps the GameTracker passed to its constructor and overrides
 * none of the lifecycle callbacks.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.boontaran.games.superplatformer.tracker.GameTracker;

/** The game; its screens report to the tracker that the launcher hands in. */
public class SuperPlatformer extends ApplicationAdapter {
    final GameTracker tracker;

    public SuperPlatformer(GameTracker tracker) {
        this.tracker = tracker;
    }
}
