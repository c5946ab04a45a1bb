package cn.ixbero.lgspmj.presentation.main.zzsb.model;

import java.util.List;

/**
 * One page of a selfApply list.
 */
public class PageModel<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
