// Stand-in for the AndroidAutoSize screen-adaptation library, which no registry here serves: the
// interface a screen implements to name its design size. Nothing here rescales; it only carries
// the two values.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True when the design size is a width, false when it is a height. */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
