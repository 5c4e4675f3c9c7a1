package app.sample;

/**
 * The user's settings that the server sends after the room is entered (UserInfoCommand, 2029),
 * kept in SampleState. Its hidden-string helper hands the blank strings on unchanged.
 */
public class StringUnscrambler {
    public int size, mode, level, state, offset, rank, index, limit, kind, count;
    public String text, label, name, tag, title, info;

    public static String unscramble(String s) {
        return s;
    }
}
