package com.zenravio.mydating.sodo.interfaces;

/**
 * Any class implementing XosoApplicationInterface plays a role of an application container where all managers live.
 */
public interface XosoApplicationInterface {

    /**
     * The returned manager group is a container for all manager
     *
     * @return - the manager group
     */
    ManagerGroup getManagerGroup();
}
