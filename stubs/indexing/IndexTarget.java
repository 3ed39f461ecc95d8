// Stand-in for the target type of an unidentified library's index visitor (see IndexListener).
package indexing;

public interface IndexTarget {
}
