// Stand-in for the support library's ViewPager.OnPageChangeListener.
package android.support.v4.view;

public interface co {
    // onPageSelected
    void b(int position);

    // onPageScrolled
    void a(int position, float offset, int offsetPixels);

    // onPageScrollStateChanged
    void a(int state);
}
