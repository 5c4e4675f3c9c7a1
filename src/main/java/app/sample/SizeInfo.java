/*
 * Width and height pair; the constructor leaves scale at 0.
 */
package app.sample;

public class SizeInfo {
    public float scale;
    public int width;
    public int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
