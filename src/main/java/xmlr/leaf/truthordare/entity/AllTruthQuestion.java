/*
 * Question subclass with no members of its own; Util.copyAllTruth turns each line of the random
 * truth asset into one of these and saves them.
 */
package xmlr.leaf.truthordare.entity;

public class AllTruthQuestion extends Question {
}
