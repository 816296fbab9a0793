package A9

/** Stand-in for kotlinx-serialization's GeneratedSerializer (A9.b): a plugin-made class serializer. */
interface b_2 : x9.a_2
