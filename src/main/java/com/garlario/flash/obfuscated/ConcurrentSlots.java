package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConcurrentSlots
{
   private volatile AtomicReferenceArray<Object> array;

   public ConcurrentSlots(int initialSize) {
      this.array = new AtomicReferenceArray<Object>(initialSize);
   }

   public final int size() {
      return this.array.length();
   }

   public final Object get(int index) {
      AtomicReferenceArray<Object> current = this.array;
      // An index past the end reads as null instead of throwing, so unset slots and out-of-range
      // slots look the same.
      return index < current.length() ? current.get(index) : null;
   }

   public final void put(int index, Consumer2 value) {
      AtomicReferenceArray<Object> oldArray = this.array;
      int oldSize = oldArray.length();
      if (index < oldSize)
      {
         oldArray.set(index, value);
      }
      else {
         // 至少扩容到原来的两倍
         int required = index + 1;
         // Grows to the larger of index+1 and double the size. Size 4 with index 5 gives 8, with
         // index 20 gives 21, and size 0 with index 0 gives 1.
         int doubled = oldSize * 2;
         AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<Object>(required < doubled ? doubled : required);

         int i;
         for(i = 0; i < oldSize; ++i) {
            newArray.set(i, oldArray.get(i));
         }

         newArray.set(index, value);
         // Published only after the copy is complete, so readers see either the old array or the
         // full new one.
         this.array = newArray;
      }
   }
}
