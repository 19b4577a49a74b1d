/*
 * Holds the descriptive block of a product that Jackson reads from and writes to JSON: age,
 * article number, awards, game details, ISBN, publication, runtime, free text and warnings. Each
 * property's JSON key lives in one constant. The field, its getter and its setter all reuse that
 * constant, so the three always agree on the JSON name. Objects start empty and are filled through
 * the setters or fields, and keys missing from the input leave their fields null.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Description {


    /**
     * These constants are shared by the field and accessor annotations. Editing one constant
     * renames the JSON key on all three members at once, whereas a literal typed into only one
     * annotation would let the field and its accessors disagree.
     */
    private static final String AGE_KEY = "age";
    private static final String ARTICLE_NUMBER_KEY = "articleNumber";
    private static final String AWARDS_KEY = "awards";
    private static final String GAME_INFO_KEY = "gameInfo";
    private static final String ISBN_KEY = "isbn";
    private static final String PUBLICATION_KEY = "publication";
    private static final String RUNTIME_KEY = "runTime";
    private static final String TEXT_KEY = "text";
    private static final String WARNINGS_KEY = "warnings";

    @JsonProperty(AGE_KEY) private Age age;
    @JsonProperty(ARTICLE_NUMBER_KEY) private String articleNumber;
    @JsonProperty(AWARDS_KEY) private List<Awards> awards;
    @JsonProperty(GAME_INFO_KEY) public GameInfo gameInfo;
    @JsonProperty(ISBN_KEY) private String isbn;
    @JsonProperty(PUBLICATION_KEY) private Publication publication;
    /**
     * The JSON key is "runTime" with a capital T, while the Java members use runtime. A payload
     * that spells it "runtime" in lower case would not fill this field.
     */
    @JsonProperty(RUNTIME_KEY) private String runtime;
    @JsonProperty(TEXT_KEY) private String text;
    /**
     * Warnings arrive as plain strings. The list reference is stored and returned as given, so
     * changes a caller makes through getWarnings show up in this object.
     */
    @JsonProperty(WARNINGS_KEY) private List<String> warnings;



    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty(AGE_KEY)
    public Age getAge() {return age;}

    @JsonProperty(ARTICLE_NUMBER_KEY)
    public String getArticleNumber() {
        return articleNumber;
    }

    @JsonProperty(AWARDS_KEY)
    public List<Awards> getAwards() {
        return awards;
    }

    @JsonProperty(GAME_INFO_KEY)
    public GameInfo getGameInfo() {return gameInfo;}

    @JsonProperty(ISBN_KEY)
    public String getIsbn() {
        return isbn;
    }

    @JsonProperty(PUBLICATION_KEY)
    public Publication getPublication() {return publication;}

    @JsonProperty(RUNTIME_KEY)
    public String getRuntime() {
        return runtime;
    }

    @JsonProperty(TEXT_KEY)
    public String getText() {
        return text;
    }

    @JsonProperty(WARNINGS_KEY)
    public List<String> getWarnings() {
        return warnings;
    }

    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty(AGE_KEY)
    public void setAge(Age age) {
        this.age = age;
    }

    @JsonProperty(ARTICLE_NUMBER_KEY)
    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    @JsonProperty(AWARDS_KEY)
    public void setAwards(List<Awards> awards) {
        this.awards = awards;
    }

    @JsonProperty(GAME_INFO_KEY)
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @JsonProperty(ISBN_KEY)
    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    @JsonProperty(PUBLICATION_KEY)
    public void setPublication(Publication publication) {
        this.publication = publication;
    }

    @JsonProperty(RUNTIME_KEY)
    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    @JsonProperty(TEXT_KEY)
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty(WARNINGS_KEY)
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }


}
