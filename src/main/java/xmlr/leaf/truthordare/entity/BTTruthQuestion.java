/*
 * Question subclass with no members of its own; Util.copyBTTruth turns each line of its asset into
 * one of these and saves them.
 */
package xmlr.leaf.truthordare.entity;

public class BTTruthQuestion extends Question {
}
