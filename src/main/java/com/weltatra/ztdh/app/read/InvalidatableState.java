/*
 * Implements Invalidatable with one public flag that is true unless the constructor is given
 * false; invalidate clears it, and nothing here sets it back.
 */
package com.weltatra.ztdh.app.read;

public abstract class InvalidatableState implements Invalidatable {
    public boolean valid = true;

    public InvalidatableState() {
    }

    public InvalidatableState(boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public void invalidate() {
        this.valid = false;
    }
}
