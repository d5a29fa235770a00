/*
 * Plain holder that QuizDatabase fills for each kind of row it returns: questions, categories,
 * sets and notes. Each query sets only the fields for its row type and leaves the rest at their
 * defaults, which are null for strings and 0 for ints. Question text, options and the correct
 * answer arrive already decrypted, while the user answer is kept as stored.
 */
package privaza.computergkinhindi;

public class QuizItem {

    // Quiz category
    int id, catId;

    // Set Id
    int quizSetId;

    // Quiz category name
    String title;

    // Note small text
    String text;

    // Note sub title
    String subTitle;

    // Note image
    String img;

    // Quiz question and options
    String question, optionA, optionB, optionC, optionD;

    // Quiz correct answer and user answer
    String answer, userAnswer;

    public String getSubTitle() {
        return subTitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setQuizSetId(int setId) {
        this.quizSetId = setId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getQuizSetId() {
        return quizSetId;
    }
}
