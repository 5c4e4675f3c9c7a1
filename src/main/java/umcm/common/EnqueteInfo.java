/*
 * Holds one question with up to ten answer texts, a count for each answer, and a total count.
 */
package umcm.common;

public class EnqueteInfo {

	public String question;
	public String answer[] = new String[10];
	public int answerCount[] = new int[10];
	public int totalAnswerCount;
}
