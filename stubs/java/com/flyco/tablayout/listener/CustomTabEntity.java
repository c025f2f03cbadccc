package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's CustomTabEntity: one tab of a CommonTabLayout. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
