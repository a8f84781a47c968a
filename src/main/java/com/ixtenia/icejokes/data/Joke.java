/*
 * Holds one joke row as read from the database: id, title, content and an int favorite flag, with
 * getters and setters that only read or write these fields.
 */
package com.ixtenia.icejokes.data;

public final class Joke
{
  private String title;
  private String content;
  private int jokeId;
  /**
   * Kept as an int rather than a boolean; JokeAdapter treats any nonzero value as a favorite.
   */
  private int isFavorite;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title) {
    this.title = title; }

  public final String getContent() {
    return this.content; }

  public final void setContent(String content) {
    this.content = content; }

  public final void setJokeId(int jokeId) {
    this.jokeId = jokeId; }

  public final int getFavorite() {
    return this.isFavorite; }

  public final void setFavorite(int isFavorite) {
    this.isFavorite = isFavorite; }

  public final int getJokeId() {
    return this.jokeId;
  }
}
