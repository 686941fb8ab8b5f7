/*
 * Adapter contract giving a page count and an icon resource per index.
 */
package com.renrenor.www.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
