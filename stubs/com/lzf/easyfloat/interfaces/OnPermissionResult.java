// Stand-in for the EasyFloat floating-window library, which no registry here serves: the answer to
// an overlay-permission request.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
