/*
 * Lets this package name the file row callback FileItemListener.
 */
package n2

typealias FileItemListener = m2.FileItemAdapterCallback
