/*
 * Builds mutable collections from varargs. Both copy the elements, and the set drops duplicates.
 */
package com.elredor.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class CollectionUtil {

	@SafeVarargs
	public static <T> HashSet<T> newHashSet(T... elements) {
		return new HashSet<T>(Arrays.asList(elements));
	}

	@SafeVarargs
	public static <T> ArrayList<T> newArrayList(T... elements) {
		return new ArrayList<T>(Arrays.asList(elements));
	}
}
