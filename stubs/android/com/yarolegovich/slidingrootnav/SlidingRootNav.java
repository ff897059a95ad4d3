// Stand-in for the SlidingRootNav library's com.yarolegovich.slidingrootnav.SlidingRootNav (no registry serves
// it): a drawer whose menu lies under the activity's content, which slides aside to show it.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    void closeMenu();
}
