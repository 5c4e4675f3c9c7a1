package app.sample;

/**
 * A repeated group field (type codes 12 and 13): the block that lays out each repetition.
 */
public class GroupField extends BlockField {
    public BlockBuilder block;
}
