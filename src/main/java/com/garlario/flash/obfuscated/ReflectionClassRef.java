/*
 * Wraps a Java Class as a JavaClassProvider. Equality and hash code come from the wrapped class,
 * so two wrappers of the same Class compare equal and hash alike. toString appends a note that
 * Kotlin reflection is not available.
 */
package com.garlario.flash.obfuscated;

public final class ReflectionClassRef implements JavaClassProvider {
    public final Class javaClass;

    public ReflectionClassRef(Class jClass) {
        Checks.checkNotNullParameter(jClass, "jClass");
        this.javaClass = jClass;
    }

    @Override // com.garlario.flash.obfuscated.JavaClassProvider
    public final Class getJavaClass() {
        return this.javaClass;
    }

    public final boolean equals(Object obj) {
        // Only the wrapped classes are compared. An object of any other type, including null, is
        // never equal.
        return (obj instanceof ReflectionClassRef) && Checks.areEqual(this.javaClass, ((ReflectionClassRef) obj).javaClass);
    }

    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    public final String toString() {
        return this.javaClass + " (Kotlin reflection is not available)";
    }
}
