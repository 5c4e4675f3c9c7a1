/*
 * Mutable holder of integer counters, all starting at zero, plus two arrays of three elements
 * each. It does no validation or bounds checking of its own.
 */
package app.sample;

public class Counters {
    public int level = 0;
    public int exp = 0;
    public int hp = 0;
    public int mp = 0;
    public int attack = 0;
    public int defense = 0;
    public int speed = 0;
    public int luck = 0;
    public int gold = 0;
    public int rank = 0;
    public int wins = 0;
    public int losses = 0;
    public int[] slots = new int[3];
    public int[] extras = new int[3];
}
