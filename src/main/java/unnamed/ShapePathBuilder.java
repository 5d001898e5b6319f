/*
 * Builds a shape outline from a start point through lineTo calls, keeping two lists.
 * pathOperations is replayed onto a Path by applyTo, and shapeOperations holds each edge plus an
 * arc wherever the heading turns. currentX, currentY and currentAngle track the pen between calls.
 * reset starts a new shape and clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathBuilder {
    public final ArrayList pathOperations = new ArrayList();
    public final ArrayList shapeOperations = new ArrayList();
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float currentAngle;
    public float endAngle;

    public ShapePathBuilder() {
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    /** Adds an arc that turns to the target angle, unless that turn is more than 180 degrees. */
    public final void arcToAngle(float targetAngle) {
        if (this.currentAngle != targetAngle) {
            // E.g. from 270 to 0 the sweep is (0 - 270 + 360) % 360 = 90 and an arc is added; from
            // 0 to 270 it is 270, so no arc is added and currentAngle stays.
            float forwardSweep = (targetAngle - this.currentAngle + 360.0f) % 360.0f;
            if (!(forwardSweep > 180.0f)) {
                ArcSegment arcSegment = new ArcSegment(this.currentX, this.currentY, this.currentX, this.currentY);
                arcSegment.startAngle = this.currentAngle;
                arcSegment.sweepAngle = forwardSweep;
                ArcOperation operation = new ArcOperation(arcSegment);
                shapeOperations.add(operation);
                currentAngle = targetAngle;
            }
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        for (int i = 0; i < pathOperations.size(); i++) {
            ((PathOperation) pathOperations.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        pathOperations.add(line);
        EdgeOperation edgeOperation = new EdgeOperation(line, currentX, currentY);
        // The turn toward the edge heading is arced before the edge is recorded, and then the
        // heading becomes the edge angle plus 270.
        float startAngle = edgeOperation.getAngle() + 270.0f;
        float edgeAngle = edgeOperation.getAngle() + 270.0f;
        arcToAngle(startAngle);
        shapeOperations.add(edgeOperation);
        currentAngle = edgeAngle;
        currentX = x;
        currentY = y;
    }

    public final void reset(float lastX, float lastY, float startAngle, float sweepAngle) {
        startX = lastX;
        startY = lastY;
        currentX = lastX;
        currentY = lastY;
        currentAngle = startAngle;
        endAngle = (startAngle + sweepAngle) % 360.0f;
        pathOperations.clear();
        shapeOperations.clear();
    }
}
