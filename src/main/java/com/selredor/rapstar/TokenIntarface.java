package com.selredor.rapstar;

/**
 * Implemented by whatever can show the token dialog on request.
 */
public interface TokenIntarface {
    void showTokenDialog();
}
