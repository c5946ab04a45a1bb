/*
 * Holds what the guide screen needs: the image addresses (one per page), an enabled flag, and how
 * many seconds the countdown lasts before moving on.
 */
package cn.ixbero.lgspmj.presentation.guide;

import java.util.List;

public class GuideConfig
{
    private List<String> pages;
    boolean enabled;

    public GuideConfig(boolean enabled)
    {
        this.enabled = enabled;
    }

    public List<String> getPages()
    {
        return pages;
    }

    public void setPages(List<String> pages)
    {
        this.pages = pages;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getDelaySeconds()
    {
        return delaySeconds;
    }

    public void setDelaySeconds(int delaySeconds)
    {
        this.delaySeconds = delaySeconds;
    }

    /**
     * Default used when setDelaySeconds is never called.
     */
    private int delaySeconds = 3;

}
