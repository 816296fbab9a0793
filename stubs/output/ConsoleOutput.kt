// Stand-in for a template engine's console output (as the app names it).
package output

interface ConsoleOutput {
    fun printNewLine()
    fun printLine(output: String?)
    fun printText(output: String?)
}
