/*
 * Question subclass with no members of its own; Util.copyAllDare turns each line of the random
 * dare asset into one of these and saves them.
 */
package xmlr.leaf.truthordare.entity;

public class AllDareQuestion extends Question {
}
