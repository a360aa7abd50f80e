/*
 * Declares an empty public class in the SDK package, with no members.
 */
package com.mirivo.fiscalprinter.SDK;

public class BuildInfo {
}
