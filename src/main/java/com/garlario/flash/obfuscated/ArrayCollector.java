/*
 * Puts each element passed to invoke into a shared array at the slot named by a shared counter,
 * then advances the counter, so repeated calls fill the array in call order.
 */
package com.garlario.flash.obfuscated;

public final class ArrayCollector implements BinaryInvoker {
    public final CoroutineContext[] elements;
    public final IntHolder2 counter;

    public ArrayCollector(CoroutineContext[] coroutineContextArr, IntHolder2 intHolder2) {
        this.elements = coroutineContextArr;
        this.counter = intHolder2;
    }

    @Override // com.garlario.flash.obfuscated.BinaryInvoker
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = (UnitValue) obj;
        KeyProvider keyProvider = (KeyProvider) obj2;
        Intrinsics.checkNotNullParameter(unitValue, "<unused var>");
        Intrinsics.checkNotNullParameter(keyProvider, "element");
        CoroutineContext[] coroutineContextArr = this.elements;
        IntHolder2 intHolder2 = this.counter;
        // This is a post-increment: with a value of 2 the element lands in slot 2 and the counter
        // becomes 3. If the counter reaches the array length, the store throws
        // ArrayIndexOutOfBoundsException.
        int i = intHolder2.value;
        intHolder2.value = i + 1;
        coroutineContextArr[i] = keyProvider;
        return UnitValue.INSTANCE;
    }
}
