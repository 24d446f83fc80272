/*
 * A one-method hook; ApiRequest implements begin as a no-op.
 */
package com.rennonex.app.core.network;

/**
 * A network call in flight; begin runs just before its request is sent.
 */
public interface NetworkCallContext
{
    void begin();
}
