/*
 * Holds one nullable Integer per form field plus a set of boolean validity flags and one mutable
 * flag, explicit. The masked constructor fills every field, putting defaults in place of arguments
 * whose bit is set. The no-argument constructor passes it all defaults. equals, hashCode and
 * toString all walk the same 26 fields in declaration order, so two states are equal exactly when
 * every field matches.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class FormState {
   /**
    * Each error field keeps the value passed in unless its mask bit is set, in which case it
    * becomes null.
    */
   public final Integer firstNameError;
   public final Integer lastNameError;
   public final Integer emailError;
   public final Integer phoneError;
   public final Integer birthDayError;
   /**
    * There is no constructor parameter for this field. It is always set to null, yet it still
    * takes part in equals and hashCode.
    */
   public final Integer verifyPhoneError;
   public final Integer passwordError;
   public final Integer newPasswordError;
   public final Integer rePasswordError;
   public final Integer addressError;
   /**
    * Like verifyPhoneError, this has no parameter and is always set to null.
    */
   public final Integer address2Error;
   public final Integer cityError;
   public final Integer stateError;
   public final Integer zipCodeError;
   /**
    * This has no parameter and is always null.
    */
   public final Integer codeError;
   public final Integer dataError;
   /**
    * Each validity flag becomes false when its mask bit is set.
    */
   public final boolean isDataValid;
   public final boolean isEmailValid;
   public final boolean isPhoneValid;
   public final boolean isPasswordValid;
   public final boolean isRePasswordValid;
   /**
    * There is no parameter for this flag, so the constructor always sets it to false.
    */
   public final boolean isNameValid;
   public final boolean isFirstNameValid;
   public final boolean isLastNameValid;
   public final boolean isBirthDayValid;
   /**
    * This is the only non-final field. Because equals and hashCode read it, it must not change
    * while the instance sits in a hash-based collection.
    */
   public boolean explicit;

   // Each set bit of mask replaces the matching argument with its default.
   public FormState(Integer firstNameError, Integer lastNameError, Integer emailError, Integer phoneError, Integer birthDayError, Integer passwordError, Integer newPasswordError, Integer rePasswordError, Integer addressError, Integer cityError, Integer stateError, Integer zipCodeError, Integer dataError, boolean isDataValid, boolean isEmailValid, boolean isPhoneValid, boolean isPasswordValid, boolean isRePasswordValid, boolean isFirstNameValid, boolean isLastNameValid, boolean isBirthDayValid, boolean explicit, int mask) {
      // Bit n of mask matches the n-th field in declaration order, counting from 0. For example,
      // firstNameError is bit 0 (1), birthDayError bit 4 (16) and passwordError bit 6 (64). Bits
      // 5, 10, 14 and 21 would map to verifyPhoneError, address2Error, codeError and isNameValid,
      // which have no parameter, so those bits are never tested. With mask 5, bits 0 and 2 are
      // set, so firstNameError and emailError become null whatever was passed.
      if ((mask & 1) != 0) {
         firstNameError = null;
      }

      if ((mask & 2) != 0) {
         lastNameError = null;
      }

      if ((mask & 4) != 0) {
         emailError = null;
      }

      if ((mask & 8) != 0) {
         phoneError = null;
      }

      if ((mask & 16) != 0) {
         birthDayError = null;
      }

      if ((mask & 64) != 0) {
         passwordError = null;
      }

      if ((mask & 128) != 0) {
         newPasswordError = null;
      }

      if ((mask & 256) != 0) {
         rePasswordError = null;
      }

      if ((mask & 512) != 0) {
         addressError = null;
      }

      if ((mask & 2048) != 0) {
         cityError = null;
      }

      if ((mask & 4096) != 0) {
         stateError = null;
      }

      if ((mask & 8192) != 0) {
         zipCodeError = null;
      }

      if ((mask & 32768) != 0) {
         dataError = null;
      }

      // From bit 16 upward the bits cover the boolean flags, whose default is false.
      if ((mask & 65536) != 0) {
         isDataValid = false;
      }

      if ((mask & 131072) != 0) {
         isEmailValid = false;
      }

      if ((mask & 262144) != 0) {
         isPhoneValid = false;
      }

      if ((mask & 524288) != 0) {
         isPasswordValid = false;
      }

      if ((mask & 1048576) != 0) {
         isRePasswordValid = false;
      }

      if ((mask & 4194304) != 0) {
         isFirstNameValid = false;
      }

      if ((mask & 8388608) != 0) {
         isLastNameValid = false;
      }

      if ((mask & 16777216) != 0) {
         isBirthDayValid = false;
      }

      // explicit is bit 25, the highest bit tested, so any bits above it have no effect.
      if ((mask & 33554432) != 0) {
         explicit = false;
      }

      // The assignments run after all the mask checks, so the parameters already hold their
      // defaults. The four fields without parameters get fixed defaults here.
      this.firstNameError = firstNameError;
      this.lastNameError = lastNameError;
      this.emailError = emailError;
      this.phoneError = phoneError;
      this.birthDayError = birthDayError;
      this.verifyPhoneError = null;
      this.passwordError = passwordError;
      this.newPasswordError = newPasswordError;
      this.rePasswordError = rePasswordError;
      this.addressError = addressError;
      this.address2Error = null;
      this.cityError = cityError;
      this.stateError = stateError;
      this.zipCodeError = zipCodeError;
      this.codeError = null;
      this.dataError = dataError;
      this.isDataValid = isDataValid;
      this.isEmailValid = isEmailValid;
      this.isPhoneValid = isPhoneValid;
      this.isPasswordValid = isPasswordValid;
      this.isRePasswordValid = isRePasswordValid;
      this.isNameValid = false;
      this.isFirstNameValid = isFirstNameValid;
      this.isLastNameValid = isLastNameValid;
      this.isBirthDayValid = isBirthDayValid;
      this.explicit = explicit;
   }

   public FormState() {
      // 67108863 is 2^26 - 1, so bits 0 through 25 are all set and every masked argument becomes
      // null or false, whatever value is passed alongside it.
      this((Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, false, false, false, false, false, false, false, false, false, 67108863);
   }

   @Override
   public boolean equals(Object other) {
      // The check runs in three steps: an identity shortcut, then a type check that also rejects
      // null, then a field-by-field comparison that stops at the first difference.
      if (this == other) {
         return true;
      } else if (!(other instanceof FormState)) {
         return false;
      } else {
         FormState otherState = (FormState)other;
         // Intrinsics.areEqual compares the boxed Integers null-safely, so two null errors count
         // as equal, and value equality rather than reference identity decides the result.
         if (!Intrinsics.areEqual(this.firstNameError, otherState.firstNameError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastNameError, otherState.lastNameError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.emailError, otherState.emailError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.phoneError, otherState.phoneError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.birthDayError, otherState.birthDayError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.verifyPhoneError, otherState.verifyPhoneError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.passwordError, otherState.passwordError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newPasswordError, otherState.newPasswordError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rePasswordError, otherState.rePasswordError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.addressError, otherState.addressError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.address2Error, otherState.address2Error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cityError, otherState.cityError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stateError, otherState.stateError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.zipCodeError, otherState.zipCodeError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.codeError, otherState.codeError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dataError, otherState.dataError)) {
            return false;
         } else if (this.isDataValid != otherState.isDataValid) {
            return false;
         } else if (this.isEmailValid != otherState.isEmailValid) {
            return false;
         } else if (this.isPhoneValid != otherState.isPhoneValid) {
            return false;
         } else if (this.isPasswordValid != otherState.isPasswordValid) {
            return false;
         } else if (this.isRePasswordValid != otherState.isRePasswordValid) {
            return false;
         } else if (this.isNameValid != otherState.isNameValid) {
            return false;
         } else if (this.isFirstNameValid != otherState.isFirstNameValid) {
            return false;
         } else if (this.isLastNameValid != otherState.isLastNameValid) {
            return false;
         } else if (this.isBirthDayValid != otherState.isBirthDayValid) {
            return false;
         } else {
            // explicit is compared too, so changing it on one instance can make two states that
            // were equal become unequal.
            return this.explicit == otherState.explicit;
         }
      }
   }

   @Override
   public int hashCode() {
      // This is a polynomial hash with multiplier 31 over the same fields equals compares, in the
      // same order, which keeps the hashes of equal states equal. A null Integer contributes 0, a
      // boolean contributes 1 or 0, and int overflow simply wraps. For example, an all-default
      // state hashes to 0, one differing only by explicit = true hashes to 1, and isBirthDayValid
      // = true alone gives 31.
      int result = (this.firstNameError == null ? 0 : this.firstNameError.hashCode()) * 31;
      result = (result + (this.lastNameError == null ? 0 : this.lastNameError.hashCode())) * 31;
      result = (result + (this.emailError == null ? 0 : this.emailError.hashCode())) * 31;
      result = (result + (this.phoneError == null ? 0 : this.phoneError.hashCode())) * 31;
      result = (result + (this.birthDayError == null ? 0 : this.birthDayError.hashCode())) * 31;
      result = (result + (this.verifyPhoneError == null ? 0 : this.verifyPhoneError.hashCode())) * 31;
      result = (result + (this.passwordError == null ? 0 : this.passwordError.hashCode())) * 31;
      result = (result + (this.newPasswordError == null ? 0 : this.newPasswordError.hashCode())) * 31;
      result = (result + (this.rePasswordError == null ? 0 : this.rePasswordError.hashCode())) * 31;
      result = (result + (this.addressError == null ? 0 : this.addressError.hashCode())) * 31;
      result = (result + (this.address2Error == null ? 0 : this.address2Error.hashCode())) * 31;
      result = (result + (this.cityError == null ? 0 : this.cityError.hashCode())) * 31;
      result = (result + (this.stateError == null ? 0 : this.stateError.hashCode())) * 31;
      result = (result + (this.zipCodeError == null ? 0 : this.zipCodeError.hashCode())) * 31;
      result = (result + (this.codeError == null ? 0 : this.codeError.hashCode())) * 31;
      result = (result + (this.dataError == null ? 0 : this.dataError.hashCode())) * 31;
      result = (result + (this.isDataValid ? 1 : 0)) * 31;
      result = (result + (this.isEmailValid ? 1 : 0)) * 31;
      result = (result + (this.isPhoneValid ? 1 : 0)) * 31;
      result = (result + (this.isPasswordValid ? 1 : 0)) * 31;
      result = (result + (this.isRePasswordValid ? 1 : 0)) * 31;
      result = (result + (this.isNameValid ? 1 : 0)) * 31;
      result = (result + (this.isFirstNameValid ? 1 : 0)) * 31;
      result = (result + (this.isLastNameValid ? 1 : 0)) * 31;
      result = (result + (this.isBirthDayValid ? 1 : 0)) * 31;
      // explicit is added last without a further multiply, so its term has weight 1.
      return result + (this.explicit ? 1 : 0);
   }

   @Override
   public String toString() {
      // All 26 fields are listed in the same order as equals, and null values print as null.
      return "FormState(firstNameError=" + this.firstNameError + ", lastNameError=" + this.lastNameError + ", emailError=" + this.emailError + ", phoneError=" + this.phoneError + ", birthDayError=" + this.birthDayError + ", verifyPhoneError=" + this.verifyPhoneError + ", passwordError=" + this.passwordError + ", newPasswordError=" + this.newPasswordError + ", rePasswordError=" + this.rePasswordError + ", addressError=" + this.addressError + ", address2Error=" + this.address2Error + ", cityError=" + this.cityError + ", stateError=" + this.stateError + ", zipCodeError=" + this.zipCodeError + ", codeError=" + this.codeError + ", dataError=" + this.dataError + ", isDataValid=" + this.isDataValid + ", isEmailValid=" + this.isEmailValid + ", isPhoneValid=" + this.isPhoneValid + ", isPasswordValid=" + this.isPasswordValid + ", isRePasswordValid=" + this.isRePasswordValid + ", isNameValid=" + this.isNameValid + ", isFirstNameValid=" + this.isFirstNameValid + ", isLastNameValid=" + this.isLastNameValid + ", isBirthDayValid=" + this.isBirthDayValid + ", explicit=" + this.explicit + ')';
   }
}
