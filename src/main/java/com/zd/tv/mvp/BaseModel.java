package com.zd.tv.mvp;

/**
 * A screen's model: it makes the server calls and returns them as observables.
 */
public interface BaseModel {
}
