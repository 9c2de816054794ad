/*
 * Lets a holder ask a fragment to refresh its shown data on demand.
 */
package com.selredor.rapstar.MainMenu;

public interface FragmentUpdater {
    public void updateFragment();
}
