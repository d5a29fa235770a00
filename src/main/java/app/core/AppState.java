/*
 * Holds static state shared across screens: the loaded question sets and which is selected, the
 * reading text size, and chapter, page and image choices.
 */
package app.core;

import java.util.ArrayList;

import privaza.computergkinhindi.QuizItem;

public class AppState {

    public static ArrayList<QuizItem> questionList;
    /**
     * Picks the set in questionList; DescBank reads it on create and advances it with wraparound.
     */
    public static int currentIndex = 0;
    public static ArrayList<QuizItem> questionSubset;
    public static int textSize = 21;
    public static String sectionName = "stories";
    public static String chapterTitle = "";
    public static String chapterSubtitle = "";
    public static int selectedChapter;
    public static int selectedPage;
    public static int questionSetId;
    public static int quizSetId;
    public static String dataPath = "";
    public static String imageName = "";
    public static String currentTitle = "";
    public static ArrayList<Integer> favoriteIds;
}
