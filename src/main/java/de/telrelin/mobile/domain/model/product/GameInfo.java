/*
 * Carries board-game details for a product: player range, piece count and play time. Each is bound
 * to a JSON key through a constant that the field, getter and setter all share, so the key is
 * written only once.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GameInfo {

    private static final String MAX_NUM_OF_PLAYERS_KEY = "maxNumOfPlayers";
    private static final String MIN_NUM_OF_PLAYERS_KEY = "minNumOfPlayers";
    private static final String NUM_OF_PIECES_KEY = "numOfPieces";
    private static final String PLAY_TIME_KEY = "playTime";


    /**
     * All four values are kept as strings, so no numeric check is made. A minimum above the
     * maximum, or text such as "2-4", is stored exactly as received, and any caller that compares
     * counts must parse them first.
     */
    @JsonProperty(MAX_NUM_OF_PLAYERS_KEY) private String maxNumOfPlayers;
    @JsonProperty(MIN_NUM_OF_PLAYERS_KEY) private String minNumOfPlayers;
    @JsonProperty(NUM_OF_PIECES_KEY) private String numOfPieces;
    /**
     * Play time is text as well, and this class fixes no unit or format for it.
     */
    @JsonProperty(PLAY_TIME_KEY) private String playTime;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty(MAX_NUM_OF_PLAYERS_KEY)
    public String getMaxNumOfPlayers() {
        return maxNumOfPlayers;
    }

    @JsonProperty(MIN_NUM_OF_PLAYERS_KEY)
    public String getMinNumOfPlayers() {
        return minNumOfPlayers;
    }

    @JsonProperty(NUM_OF_PIECES_KEY)
    public String getNumOfPieces() {
        return numOfPieces;
    }

    @JsonProperty(PLAY_TIME_KEY)
    public String getPlayTime() {
        return playTime;
    }

    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty(MAX_NUM_OF_PLAYERS_KEY)
    public void setMaxNumOfPlayers(String maxNumOfPlayers) {
        this.maxNumOfPlayers = maxNumOfPlayers;
    }

    @JsonProperty(MIN_NUM_OF_PLAYERS_KEY)
    public void setMinNumOfPlayers(String minNumOfPlayers) {
        this.minNumOfPlayers = minNumOfPlayers;
    }

    @JsonProperty(NUM_OF_PIECES_KEY)
    public void setNumOfPieces(String numOfPieces) {
        this.numOfPieces = numOfPieces;
    }

    @JsonProperty(PLAY_TIME_KEY)
    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
