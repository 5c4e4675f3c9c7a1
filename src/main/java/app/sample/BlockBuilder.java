package app.sample;

import java.util.ArrayList;

/**
 * The layout of one block of a packet: its fields (type code, size, offset), laid out one after
 * the other from {@link #start}. A child block starts where its parent ends (PacketHeader: 69).
 * Its hidden-string helper hands the blank strings on unchanged.
 */
public abstract class BlockBuilder {
    public int start;
    public int size;
    private final ArrayList<BlockField> items = new ArrayList<BlockField>();

    public BlockBuilder() {
        initFields();
    }

    public BlockBuilder(BlockBuilder parent) {
        start = parent.start + parent.size;
        initFields();
    }

    public static String decode(String s) {
        return s;
    }

    public abstract void initFields();

    public void addEntry(int type, int size) {
        BlockField field = new BlockField();
        field.type = type;
        field.size = size;
        field.offset = start + this.size;
        items.add(field);
        this.size += size;
    }

    public int getSize() {
        return size;
    }

    public int getHeaderSize() {
        return start + size;
    }

    public int getStart() {
        return start;
    }

    public ArrayList<BlockField> getItems() {
        return items;
    }

    public BlockField getItem(int index) {
        return items.get(index);
    }

    public BlockField getFieldOffset(int index) {
        return items.get(index);
    }
}
