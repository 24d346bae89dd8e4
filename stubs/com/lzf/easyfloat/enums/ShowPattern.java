// Stand-in for the EasyFloat floating-window library, which no registry here serves: when a float
// may show. Only ALL_TIME is used (a system overlay stays visible while the app is in background).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
