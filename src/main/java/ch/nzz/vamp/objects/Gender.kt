/*
 * Three data-free constants, declared Female, Male, Unknown, so ordinals run 0 to 2.
 */
package ch.nzz.vamp.objects

/**
 * The gender a user picks at registration; Unknown until one is chosen.
 */
enum class Gender {
    Female,
    Male,
    Unknown,
}
