// Stand-in for the mobile database's sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
