/*
 * An empty marker interface shared by the pipeline step classes.
 */
package pipeline

interface Step
