package ch.nzz.vamp.data.model

import lf.b_2

enum class Logo {

  /**
   * Each constant is annotated with a lowercase string that differs from its constant name.
   */
  @b_2("nzz")
  NZZ,

  @b_2("nzzas")
  NZZAS
}
