package com.renrolio.mm.bean;

/**
 * Pairs a display label with an int image value; both are set once in the constructor.
 */
public class ImageAndStringBean {

    public ImageAndStringBean(String naem, int img) {
        super();
        this.naem = naem;
        this.img = img;
    }
    public String naem;
    public int img;
}
