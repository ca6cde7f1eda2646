/*
 * Question subclass with no members of its own, so its class is the only thing that sets it apart
 * from the other question classes.
 */
package xmlr.leaf.truthordare.entity;

public class CustomTruthQuestion extends Question {
}
