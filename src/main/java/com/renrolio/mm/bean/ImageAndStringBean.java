package com.renrolio.mm.bean;

/**
 * Pairs a display label with an int image value; both are set once in the constructor.
 */
public class ImageAndStringBean {

    public ImageAndStringBean(String naem, int img) {
        super();
        this.naem = naem;
        this.img = img;
        this.name = naem;
    }
    public String naem;
    public int img;
    /**
     * The same label as naem, under the name the list dialog reads.
     */
    public String name;
    /**
     * Whether the row shows the selected dot; false unless set.
     */
    public boolean select;

    public boolean isSelect() {
        return select;
    }
}
