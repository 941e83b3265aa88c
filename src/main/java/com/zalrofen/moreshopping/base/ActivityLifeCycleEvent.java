/*
 * Names six activity lifecycle stages, from creation to destruction, as enum constants.
 */
package com.zalrofen.moreshopping.base;

public enum  ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
