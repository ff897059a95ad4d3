package com.zenravio.mydating.sodo.interfaces;

/**
 * Collapses or expands a layout.
 */
public interface ExcelCollapInterface {
    /**
     * The name starts upper-case, so implementations must override exactly this spelling.
     */
    void CollapLayout(boolean isCollap);
}
