/*
 * Abstract base for file name resolvers, adding nothing to FileNameResolver.
 */
package com.android.isnail.download;

public abstract class BaseFileNameResolver implements FileNameResolver {
}
